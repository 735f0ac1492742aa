// Replacement for iText's PdfMerger (com.itextpdf.kernel.utils), not used here (AGPL): it appends
// pages of a source document to the target through Apache PDFBox (see PdfDocument).
package com.itextpdf.kernel.utils

import com.itextpdf.kernel.pdf.PdfDocument

class PdfMerger(private val target: PdfDocument) {

    /** Appends the source's pages fromPage..toPage (counted from 1) to the target. */
    fun merge(source: PdfDocument, fromPage: Int, toPage: Int): PdfMerger {
        for (index in fromPage..toPage) {
            target.document.importPage(source.document.getPage(index - 1))
        }
        if (source.mergedInto == null) {
            source.mergedInto = target
            target.mergedSources.add(source)
        }
        return this
    }
}
