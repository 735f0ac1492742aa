package ui.category

import androidx.recyclerview.widget.RecyclerView
import app.memo.binding.DialogBinding
import app.memo.binding.EditDialogBinding
import app.memo.binding.SwipeItemBinding

/** A category row of the category list (swipe row: icon, name, remove controls). */
class TemplateViewHolder(val adapter: CategoryAdapter, val binding: SwipeItemBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A cell of the input screen's category grid. */
class IconCategoryViewHolder(val adapter: IconCategoryAdapter, val binding: EditDialogBinding) :
    RecyclerView.ViewHolder(binding.root)

/** An icon of the category icon picker. */
class IconPickerViewHolder(val adapter: IconPickerAdapter, val binding: DialogBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A colour swatch of OptionAdapter type 0. */
class OptionViewHolder(val adapter: OptionAdapter, val binding: DialogBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A radio row of OptionAdapter (types other than 0). */
class RadioOptionViewHolder(val adapter: OptionAdapter, val binding: DialogBinding) :
    RecyclerView.ViewHolder(binding.root)
