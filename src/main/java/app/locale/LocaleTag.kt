/*
 * Wraps a locale holder so that equality, hash code and text all follow the locale's language tag,
 * so two wrappers with equal tags act as one key.
 */
package app.locale

class LocaleTag(val localeWrapper: AgencyStarRepositoryImpl) {
    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other !is LocaleTag) return false
        if (this === other) return true
        return localeWrapper.locale.toLanguageTag().equals(other.localeWrapper.locale.toLanguageTag())
    }

    override fun hashCode(): Int {
        return localeWrapper.locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return localeWrapper.locale.toLanguageTag()
    }
}
