/*
 * Renders HTML table content through PdfBuilder into a temporary file with JIS B4 pages. It checks
 * the outcome reported to onFinished and reads the produced PDF back with PDFBox.
 */
package app.pdf

import android.print.PrintAttributes
import org.apache.pdfbox.pdmodel.PDDocument
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PdfBuilderTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * result is read right after run(), so the helper relies on run calling onFinished before it
     * returns; otherwise result stays null.
     */
    private fun build(content: String?): Pair<Boolean?, java.io.File> {
        val out = folder.newFile("out.pdf")
        var result: Boolean? = null
        PdfBuilder().apply {
            this.content = content
            file = out
            printAttributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.JIS_B4).build()
            onFinished = { result = it }
        }.run()
        return result to out
    }

    @Test
    fun tableRowsBecomePagesOfText() {
        // One header row and 120 body rows overflow a single B4 page and fill exactly two.
        val body = (1..120).joinToString("") { "<tr><td>2024/01/$it</td><td>Food<br/>x</td><td>1,200</td></tr>" }
        val (ok, out) = build("<table><tr><th>Date</th></tr>$body</table>")
        assertEquals(true, ok)
        PDDocument.load(out).use { doc ->
            assertEquals(2, doc.numberOfPages)
            val text = PDFTextStripper().getText(doc)
            // A <br/> inside a cell comes out as a space, giving "Food x".
            assertTrue(text.contains("Date") && text.contains("2024/01/120") && text.contains("Food x"))
        }
    }

    @Test
    fun reportsFailureWithoutAFile() {
        var result: Boolean? = null
        // No file is set, and the builder reports false.
        PdfBuilder().apply { content = "<tr><td>x</td></tr>"; onFinished = { result = it } }.run()
        assertEquals(false, result)
    }
}
