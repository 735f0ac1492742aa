// Replacement for iText's PdfDocument, PdfReader and PdfWriter (com.itextpdf.kernel.pdf), which are
// not used here (AGPL): only the members the export calls, handing the work on to Apache PDFBox. A
// document opened on a PdfWriter is written to its path when it is closed; one opened on a
// PdfReader is read at once.
package com.itextpdf.kernel.pdf

import org.apache.pdfbox.pdmodel.PDDocument
import java.io.File
import java.io.IOException

class PdfWriter(val path: String)

class PdfReader(val file: File)

class PdfDocument private constructor(
    internal val document: PDDocument,
    private val writer: PdfWriter?,
) {
    /** Sources whose pages were merged into this document; they close after it is written. */
    internal val mergedSources = ArrayList<PdfDocument>()
    internal var mergedInto: PdfDocument? = null
    private var closed = false

    constructor(writer: PdfWriter) : this(PDDocument(), writer)

    @Throws(IOException::class)
    constructor(reader: PdfReader) : this(PDDocument.load(reader.file), null)

    val numberOfPages: Int get() = document.numberOfPages

    @Throws(IOException::class)
    fun close() {
        if (closed) return
        // A merged source's pages are still read when the target is written, so it closes then.
        if (mergedInto?.closed == false) return
        closed = true
        try {
            if (writer != null) document.save(writer.path)
        } finally {
            document.close()
            for (source in mergedSources) {
                source.mergedInto = null
                source.close()
            }
        }
    }
}
