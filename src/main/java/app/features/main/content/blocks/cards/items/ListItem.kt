package app.features.main.content.blocks.cards.items

/** One entry of a card list, such as a shop service: its title and icon. */
data class ListItem(val title: String? = null, val iconUrl: String? = null)
