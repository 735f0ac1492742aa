package app.purchase

/** One CSV field: quoted when it holds a comma, quote or line break, inner quotes doubled. */
val formatCsvField: (String) -> CharSequence = { field ->
    if (field.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + field.replace("\"", "\"\"") + "\"" else field
}
