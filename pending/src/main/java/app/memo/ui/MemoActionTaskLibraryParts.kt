// Copies kotlinx-serialization's descriptor building (buildSerialDescriptor over element names, as its generated serializers do); no app code uses type 1.
package app.memo.ui

class MemoActionTask {
    /**
     * This constructor always selects type 1, with param1 as the table name and param2 as the type
     * info.
     */
    constructor(index: Int, tableName: String, typeInfo: p6.t_2) : this(index, 1, tableName, typeInfo)

    fun invoke(): Any? {
        return when (type) {
            // 2. 要素名ごとのディスクリプタを index 個生成する
            1 -> {
                val count = index
                val tableName = param1 as String
                val typeInfo = param2 as p6.t_2
                // Builds exactly index entries named tableName + "." + typeInfo.e[i]. For example,
                // "memo" and "id" give "memo.id". typeInfo.e must have at least index elements.
                Array<n6.g_2>(count) { i ->
                    m3.v0_2.e(tableName + "." + typeInfo.e[i], n6.m_2.f, emptyArray<n6.g_2>(), n6.k_2.q)
                }
            }
        }
    }
}
