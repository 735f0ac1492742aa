package app.pdf

import android.content.Context
import android.print.PrintAttributes
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.pdmodel.PDPage
import org.apache.pdfbox.pdmodel.PDPageContentStream
import org.apache.pdfbox.pdmodel.common.PDRectangle
import org.apache.pdfbox.pdmodel.font.PDFont
import org.apache.pdfbox.pdmodel.font.PDType0Font
import org.apache.pdfbox.pdmodel.font.PDType1Font
import java.io.File

/**
 * Writes the export's HTML table ([content], filled from tableBody.html and tableRow.html) to
 * [file] as a PDF on the page of [printAttributes], then reports success to [onFinished]. The
 * table's header and data rows are laid out as equal columns, over as many pages as they need;
 * the drawing is done by PDFBox. A CJK system font is used when one is found, else Helvetica with
 * the characters it cannot show replaced by "?".
 */
class PdfBuilder : Runnable {
    var context: Context? = null
    var content: String? = null
    var file: File? = null
    var encoding: String = ""
    var onFinished: (Boolean) -> Unit = {}
    var printAttributes: PrintAttributes? = null

    override fun run() {
        val ok = try {
            write(rows(content ?: ""), file ?: throw IllegalStateException("no file"))
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        onFinished(ok)
    }

    /** The cells of each <tr> of the HTML, as plain text. */
    private fun rows(html: String): List<List<String>> =
        Regex("<tr[^>]*>(.*?)</tr>", RegexOption.DOT_MATCHES_ALL).findAll(html).map { tr ->
            Regex("<t[dh][^>]*>(.*?)</t[dh]>", RegexOption.DOT_MATCHES_ALL).findAll(tr.groupValues[1]).map { td ->
                td.groupValues[1].replace(Regex("<br\\s*/?>"), " ").replace(Regex("<[^>]+>"), "")
                    .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&").trim()
            }.toList()
        }.filter { it.isNotEmpty() }.toList()

    private fun write(rows: List<List<String>>, out: File) {
        PDDocument().use { doc ->
            val font = cjkFont(doc)
            val media = printAttributes?.mediaSize
            val size = if (media == null) PDRectangle.A4 else PDRectangle(media.widthMils * 72f / 1000f, media.heightMils * 72f / 1000f)
            val margin = 36f
            val fontSize = 9f
            val lineHeight = 14f
            val columns = rows.maxOfOrNull { it.size } ?: 1
            val columnWidth = (size.width - 2 * margin) / columns
            var stream: PDPageContentStream? = null
            var y = 0f
            for (row in rows.ifEmpty { listOf(listOf("")) }) {
                if (stream == null || y < margin) {
                    stream?.close()
                    val page = PDPage(size)
                    doc.addPage(page)
                    stream = PDPageContentStream(doc, page)
                    y = size.height - margin
                }
                row.forEachIndexed { i, cell ->
                    stream.beginText()
                    stream.setFont(font, fontSize)
                    stream.newLineAtOffset(margin + i * columnWidth, y - fontSize)
                    stream.showText(fit(printable(cell, font), font, fontSize, columnWidth - 4f))
                    stream.endText()
                }
                y -= lineHeight
            }
            stream?.close()
            doc.save(out)
        }
    }

    private fun cjkFont(doc: PDDocument): PDFont {
        for (path in listOf("/system/fonts/NotoSansCJK-Regular.ttc", "/system/fonts/DroidSansFallback.ttf",
                "/usr/share/fonts/opentype/ipafont-gothic/ipag.ttf")) {
            val f = File(path)
            if (f.exists() && f.name.endsWith(".ttf")) return try { PDType0Font.load(doc, f) } catch (e: Exception) { continue }
        }
        return PDType1Font.HELVETICA
    }

    /** The text with the characters [font] cannot encode replaced by "?". */
    private fun printable(text: String, font: PDFont): String = buildString {
        text.forEach { c -> append(try { font.encode(c.toString()); c } catch (e: Exception) { '?' }) }
    }

    /** The text cut to fit [width] points. */
    private fun fit(text: String, font: PDFont, size: Float, width: Float): String {
        var t = text
        while (t.isNotEmpty() && font.getStringWidth(t) / 1000f * size > width) t = t.dropLast(1)
        return t
    }
}
