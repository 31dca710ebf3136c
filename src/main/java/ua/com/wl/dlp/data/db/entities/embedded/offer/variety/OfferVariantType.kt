package ua.com.wl.dlp.data.db.entities.embedded.offer.variety

/** An offer sold at one price, or one of its variants at the variant's price. */
enum class OfferVariantType { SINGLE, MULTIPLE }
