package com.rennonix.reactions.ui

// Invoked when a category tab is tapped
class CategoryTapAction(private val category: String, private val onCategoryTapped: (String) -> Unit): (() -> Unit) {
    override fun invoke() {
        // Passes the category fixed at construction, so each tab reports its own.
        onCategoryTapped(category)
    }
}
