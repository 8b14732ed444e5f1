/*
 * Wraps a GenericDocument that holds a parsed vCard and exposes each of its child documents as a
 * typed wrapper. Every child kind is an Entry subclass. Each subclass is bound to one document
 * type name through its companion DOCUMENT_TYPE, and VCard looks up its children by that name.
 * Properties meant to occur once are read with childByDocumentType and are nullable, except
 * Version, which must be present. Repeatable properties are read with childrenByDocumentType and
 * are lists. Entry then reads the RawValue, TypeModifier and Value text fields of each child.
 */
package io.gallero.sdk.barcode.entity

import io.gallero.sdk.genericdocument.GenericDocument
import io.gallero.sdk.genericdocument.GenericDocumentWrapper
import io.gallero.sdk.genericdocument.TextFieldWrapper
import io.gallero.sdk.genericdocument.childByDocumentType
import io.gallero.sdk.genericdocument.childrenByDocumentType
import io.gallero.sdk.genericdocument.fieldByTypeName
import io.gallero.sdk.genericdocument.fieldsByTypeName

/**
 * All properties below are initialised eagerly, in declaration order, when the wrapper is built.
 * The set of children found is therefore fixed at construction, and each later read returns the
 * stored wrapper or list without searching the document again.
 */
class VCard(document: GenericDocument) : GenericDocumentWrapper(document) {
    /**
     * Hands GenericDocumentWrapper the type name "VCard" from the companion below; each nested
     * Entry subclass overrides this with its own name in the same way.
     */
    override val requiredDocumentType: String? get() = VCard.DOCUMENT_TYPE

    /**
     * Version is the only child treated as mandatory: `!!` throws a NullPointerException when no
     * "Version" child exists. Because it is declared first, construction fails before any other
     * child is looked up.
     */
    val version = Version(document.childByDocumentType(Version.DOCUMENT_TYPE)!!)
    /**
     * Repeatable properties map every matching child to its wrapper. A document with no "Source"
     * child gives an empty list, not null, since the result of childrenByDocumentType is mapped
     * directly.
     */
    val sources = document.childrenByDocumentType(Source.DOCUMENT_TYPE).map { Source(it) }
    /**
     * Single-occurrence properties use ?.let, so a missing "Kind" child yields null instead of a
     * wrapper. Callers must null-check these fields.
     */
    val kind = document.childByDocumentType(Kind.DOCUMENT_TYPE)?.let { Kind(it) }
    val xmls = document.childrenByDocumentType(XML.DOCUMENT_TYPE).map { XML(it) }
    /**
     * The structured name and the formatted name are separate optional children, so either, both
     * or neither may be present.
     */
    val name = document.childByDocumentType(Name.DOCUMENT_TYPE)?.let { Name(it) }
    val formattedName = document.childByDocumentType(FormattedName.DOCUMENT_TYPE)?.let { FormattedName(it) }
    val nicknames = document.childrenByDocumentType(Nickname.DOCUMENT_TYPE).map { Nickname(it) }
    val birthday = document.childByDocumentType(Birthday.DOCUMENT_TYPE)?.let { Birthday(it) }
    val anniversary = document.childByDocumentType(Anniversary.DOCUMENT_TYPE)?.let { Anniversary(it) }
    val gender = document.childByDocumentType(Gender.DOCUMENT_TYPE)?.let { Gender(it) }
    val deliveryAddresses = document.childrenByDocumentType(DeliveryAddress.DOCUMENT_TYPE).map { DeliveryAddress(it) }
    val labels = document.childrenByDocumentType(Label.DOCUMENT_TYPE).map { Label(it) }
    val photos = document.childrenByDocumentType(Photo.DOCUMENT_TYPE).map { Photo(it) }
    /**
     * Telephone numbers, like emails and addresses, are lists; an entry's typeModifiers carry any
     * qualifiers read from its TypeModifier fields.
     */
    val telephoneNumbers = document.childrenByDocumentType(TelephoneNumber.DOCUMENT_TYPE).map { TelephoneNumber(it) }
    val emails = document.childrenByDocumentType(Email.DOCUMENT_TYPE).map { Email(it) }
    val impps = document.childrenByDocumentType(IMPP.DOCUMENT_TYPE).map { IMPP(it) }
    val languages = document.childrenByDocumentType(Language.DOCUMENT_TYPE).map { Language(it) }
    val timeZones = document.childrenByDocumentType(TimeZone.DOCUMENT_TYPE).map { TimeZone(it) }
    val geoLocations = document.childrenByDocumentType(GeoLocation.DOCUMENT_TYPE).map { GeoLocation(it) }
    val titles = document.childrenByDocumentType(Title.DOCUMENT_TYPE).map { Title(it) }
    val roles = document.childrenByDocumentType(Role.DOCUMENT_TYPE).map { Role(it) }
    val logos = document.childrenByDocumentType(Logo.DOCUMENT_TYPE).map { Logo(it) }
    val agents = document.childrenByDocumentType(Agent.DOCUMENT_TYPE).map { Agent(it) }
    val organisations = document.childrenByDocumentType(Organisation.DOCUMENT_TYPE).map { Organisation(it) }
    val members = document.childrenByDocumentType(Member.DOCUMENT_TYPE).map { Member(it) }
    val relateds = document.childrenByDocumentType(Related.DOCUMENT_TYPE).map { Related(it) }
    val categories = document.childrenByDocumentType(Category.DOCUMENT_TYPE).map { Category(it) }
    val notes = document.childrenByDocumentType(Note.DOCUMENT_TYPE).map { Note(it) }
    /**
     * ProductId, Revision, UID, SortString and Classification all follow the nullable single-child
     * pattern.
     */
    val productId = document.childByDocumentType(ProductId.DOCUMENT_TYPE)?.let { ProductId(it) }
    val revision = document.childByDocumentType(Revision.DOCUMENT_TYPE)?.let { Revision(it) }
    val sounds = document.childrenByDocumentType(Sound.DOCUMENT_TYPE).map { Sound(it) }
    val uid = document.childByDocumentType(UID.DOCUMENT_TYPE)?.let { UID(it) }
    val clientPIDMaps = document.childrenByDocumentType(ClientPIDMap.DOCUMENT_TYPE).map { ClientPIDMap(it) }
    val urls = document.childrenByDocumentType(URL.DOCUMENT_TYPE).map { URL(it) }
    val publicKeys = document.childrenByDocumentType(PublicKey.DOCUMENT_TYPE).map { PublicKey(it) }
    val busyTimeURLs = document.childrenByDocumentType(BusyTimeURL.DOCUMENT_TYPE).map { BusyTimeURL(it) }
    val calendarURIForRequestss = document.childrenByDocumentType(CalendarURIForRequests.DOCUMENT_TYPE).map { CalendarURIForRequests(it) }
    val calendarURIs = document.childrenByDocumentType(CalendarURI.DOCUMENT_TYPE).map { CalendarURI(it) }
    val sortString = document.childByDocumentType(SortString.DOCUMENT_TYPE)?.let { SortString(it) }
    val classification = document.childByDocumentType(Classification.DOCUMENT_TYPE)?.let { Classification(it) }
    /**
     * Children of type "Custom" are gathered here the same way as the other lists. A child whose
     * type matches none of the names above is not exposed by any property of this class.
     */
    val customs = document.childrenByDocumentType(Custom.DOCUMENT_TYPE).map { Custom(it) }

    /**
     * Common shape of every vCard property child: an optional raw text plus lists of type
     * modifiers and values. It is open so the nested kinds can extend it, and it does not override
     * requiredDocumentType itself.
     */
    open class Entry(document: GenericDocument) : GenericDocumentWrapper(document) {
        /**
         * Nullable: null when the child document has no field named "RawValue".
         */
        val rawValue = document.fieldByTypeName(FieldNames.RAW_VALUE)?.let { TextFieldWrapper(it) }
        /**
         * One wrapper per "TypeModifier" field, in the order fieldsByTypeName returns them. An
         * entry with two such fields gives a two-element list, and one with none gives an empty
         * list.
         */
        val typeModifiers = document.fieldsByTypeName(FieldNames.TYPE_MODIFIER).map { TextFieldWrapper(it) }
        /**
         * Several "Value" fields are allowed, so a property with multiple components keeps each as
         * its own TextFieldWrapper.
         */
        val values = document.fieldsByTypeName(FieldNames.VALUE).map { TextFieldWrapper(it) }

        /**
         * Short field type names passed to fieldByTypeName and fieldsByTypeName above.
         */
        object FieldNames {
            const val RAW_VALUE = "RawValue"
            const val TYPE_MODIFIER = "TypeModifier"
            const val VALUE = "Value"
        }

        /**
         * Names qualified with the "VCard.Entry." prefix, for example "VCard.Entry.Value"; nothing
         * in this class reads them.
         */
        object NormalizedFieldNames {
            const val RAW_VALUE = "VCard.Entry.RawValue"
            const val TYPE_MODIFIER = "VCard.Entry.TypeModifier"
            const val VALUE = "VCard.Entry.Value"
        }
    }

    /**
     * Each subclass adds only its type name. DOCUMENT_NORMALIZED_TYPE joins the parent's
     * normalized type with it, so here "VCard" + "." + "Source" gives "VCard.Source".
     */
    class Source(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Source"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Source.DOCUMENT_TYPE
    }

    /**
     * Read as a single optional child into VCard.kind; its normalized type is "VCard.Kind".
     */
    class Kind(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Kind"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Kind.DOCUMENT_TYPE
    }

    /**
     * Collected as a list in VCard.xmls; any number of "XML" children may appear.
     */
    class XML(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "XML"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = XML.DOCUMENT_TYPE
    }

    /**
     * Held in the nullable VCard.name; only one "Name" child is read.
     */
    class Name(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Name"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Name.DOCUMENT_TYPE
    }

    /**
     * Held in the nullable VCard.formattedName, with normalized type "VCard.FormattedName".
     */
    class FormattedName(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "FormattedName"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = FormattedName.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.nicknames, one wrapper per "Nickname" child.
     */
    class Nickname(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Nickname"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Nickname.DOCUMENT_TYPE
    }

    /**
     * Single optional child read into VCard.birthday; its values stay text, with no date parsing
     * here.
     */
    class Birthday(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Birthday"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Birthday.DOCUMENT_TYPE
    }

    /**
     * Single optional child read into VCard.anniversary, handled like Birthday.
     */
    class Anniversary(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Anniversary"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Anniversary.DOCUMENT_TYPE
    }

    /**
     * Single optional child read into VCard.gender.
     */
    class Gender(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Gender"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Gender.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.deliveryAddresses; address components, if any, arrive as separate Value
     * fields of the Entry.
     */
    class DeliveryAddress(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "DeliveryAddress"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = DeliveryAddress.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.labels, one per "Label" child.
     */
    class Label(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Label"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Label.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.photos; only the text fields of Entry are exposed.
     */
    class Photo(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Photo"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Photo.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.telephoneNumbers, with normalized type "VCard.TelephoneNumber".
     */
    class TelephoneNumber(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "TelephoneNumber"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = TelephoneNumber.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.emails, one wrapper per "Email" child.
     */
    class Email(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Email"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Email.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.impps; the type name is the upper-case "IMPP".
     */
    class IMPP(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "IMPP"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = IMPP.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.languages.
     */
    class Language(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Language"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Language.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.timeZones.
     */
    class TimeZone(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "TimeZone"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = TimeZone.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.geoLocations; coordinates, if present, are text fields, not numbers.
     */
    class GeoLocation(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "GeoLocation"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = GeoLocation.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.titles.
     */
    class Title(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Title"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Title.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.roles.
     */
    class Role(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Role"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Role.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.logos.
     */
    class Logo(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Logo"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Logo.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.agents.
     */
    class Agent(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Agent"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Agent.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.organisations, with normalized type "VCard.Organisation".
     */
    class Organisation(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Organisation"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Organisation.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.members.
     */
    class Member(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Member"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Member.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.relateds.
     */
    class Related(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Related"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Related.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.categories.
     */
    class Category(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Category"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Category.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.notes.
     */
    class Note(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Note"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Note.DOCUMENT_TYPE
    }

    /**
     * Single optional child read into VCard.productId.
     */
    class ProductId(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "ProductId"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = ProductId.DOCUMENT_TYPE
    }

    /**
     * Single optional child read into VCard.revision.
     */
    class Revision(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Revision"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Revision.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.sounds.
     */
    class Sound(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Sound"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Sound.DOCUMENT_TYPE
    }

    /**
     * Single optional child read into VCard.uid; the type name is "UID".
     */
    class UID(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "UID"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = UID.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.clientPIDMaps.
     */
    class ClientPIDMap(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "ClientPIDMap"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = ClientPIDMap.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.urls; the text is kept as given, not parsed into a URL object.
     */
    class URL(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "URL"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = URL.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.publicKeys.
     */
    class PublicKey(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "PublicKey"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = PublicKey.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.busyTimeURLs.
     */
    class BusyTimeURL(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "BusyTimeURL"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = BusyTimeURL.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.calendarURIForRequestss, separately from plain CalendarURI children
     * because the type names differ.
     */
    class CalendarURIForRequests(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "CalendarURIForRequests"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = CalendarURIForRequests.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.calendarURIs.
     */
    class CalendarURI(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "CalendarURI"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = CalendarURI.DOCUMENT_TYPE
    }

    /**
     * Single optional child read into VCard.sortString.
     */
    class SortString(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "SortString"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = SortString.DOCUMENT_TYPE
    }

    /**
     * Single optional child read into VCard.classification.
     */
    class Classification(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Classification"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Classification.DOCUMENT_TYPE
    }

    /**
     * The one kind whose absence makes VCard construction throw, because its lookup in VCard uses
     * `!!`.
     */
    class Version(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Version"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Version.DOCUMENT_TYPE
    }

    /**
     * Collected into VCard.customs; it has the same three field kinds as every other entry.
     */
    class Custom(document: GenericDocument) : Entry(document) {
        companion object {
            const val DOCUMENT_TYPE = "Custom"
            const val DOCUMENT_NORMALIZED_TYPE = VCard.DOCUMENT_NORMALIZED_TYPE + "." + DOCUMENT_TYPE
        }
        override val requiredDocumentType: String? get() = Custom.DOCUMENT_TYPE
    }

    /**
     * Both constants are "VCard". The normalized one is the prefix that every nested
     * DOCUMENT_NORMALIZED_TYPE is built from.
     */
    companion object {
        /**
         * Changing this value renames every nested normalized type, for example "VCard.Email".
         */
        const val DOCUMENT_NORMALIZED_TYPE = "VCard"
        /**
         * The type name returned by VCard's requiredDocumentType override.
         */
        const val DOCUMENT_TYPE = "VCard"
    }
}
