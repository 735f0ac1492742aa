/*
 * Export formats, each carrying two fixed strings: label and vendorName.
 */
package app.purchase;

public enum ExportFormat {
    CSV("csv", "csv"),
    YAYOI_SOFT("\u5f25\u751f\u4f1a\u8a08\u30fb\u3084\u3088\u3044\u306e\u9752\u8272\u7533\u544a", "yayoi"),
    FREEE_SOFT("freee", "freee"),
    MF_SOFT("MF\u30af\u30e9\u30a6\u30c9\u4f1a\u8a08", "MoneyForward"),
    PDF("pdf", "pdf");
    
    public final String label;
    public final String vendorName;

    /**
     * For CSV, FREEE_SOFT and PDF both strings are identical; YAYOI_SOFT and MF_SOFT differ.
     */
    ExportFormat(String label, String vendorName) {
        this.label = label;
        this.vendorName = vendorName;
    }
}
