package com.fenbevik.lorrafen.ui.report.categoryyear.categorymonth

import app.data.dao.AccountEntity
import com.fenbevik.lorrafen.ui.widget.ToolbarCustom

/** The account's currency (a CurrencyUnit ordinal). */
val AccountEntity.currencyCode: Int get() = currency

/** Lays the year label on the toolbar's left out again after its text changed. */
fun ToolbarCustom.refreshTextLeftAction() = setLeftActionMargin()
