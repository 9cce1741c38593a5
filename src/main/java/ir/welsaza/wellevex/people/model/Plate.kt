package ir.welsaza.wellevex.people.model

import android.os.Parcel
import android.os.Parcelable
import app.format.PlateNumberSplitter
import app.util.ValidationPatterns
import app.core.shared.common.util.text.normalizeText
import ir.welsaza.wellevex.people.core.sealed.PlateType

/**
 * Represents a license plate with its different formatting representations.
 * This class encapsulates plate logic, including validation and format conversions.
 */
data class Plate(
    val type: PlateType = PlateType.None,
    val section1: String = "",
    val section2: String = "",
    val section3: String? = null,
    val section4: String? = null,
) : Parcelable {

    /**
     * Returns the plate in its normal format (sections joined in order).
     *
     * @return The formatted plate string, or an empty string if the plate type is none.
     */
    fun toNormal(): String {

        return when (type) {
            is PlateType.Car -> {
                // Sections are joined in stored order, matching the 0-2, 2-3, 3-6, 6-8 slices in
                // fromNormal. For example, "12", "X", "345", "67" give "12X34567".
                normalizeText(section1 + section2 + section3 + section4)
            }

            is PlateType.Motorcycle -> {
                normalizeText(section1 + section2)
            }

            is PlateType.None -> ""
        }
    }

    /**
     * Returns the plate in its standard format.
     *
     * - Motorcycle: first section followed by the second.
     * - Car: third, fourth, second and first section.
     *
     * @return The formatted plate string, or an empty string if the plate type is none.
     */
    fun toStandard(): String {
        return when (type) {
            is PlateType.Car -> {
                // The output layout is section3, section4, section2, section1, so fromStandard can
                // slice it back. For example, sections "12", "X", "345", "67" give "34567X12", and
                // fromStandard reads 0-3 as "345", 3-5 as "67", 5-6 as "X" and 6-8 as "12".
                normalizeText(section3 + section4 + section2 + section1)
            }

            is PlateType.Motorcycle -> {
                normalizeText(section1 + section2)
            }

            is PlateType.None -> ""
        }
    }

    /**
     * Returns a plate string for display, spelling out certain Persian letters of the car plate letter section.
     *
     * @return The formatted plate string, or an empty string if the plate type is none.
     */
    fun toTextShow(): String {
        return when (type) {
            is PlateType.Car -> {
                // Spelling out the letter changes the string length, so this output no longer fits
                // the fixed character positions that fromNormal slices.
                normalizeText(
                    section1 + when (section2) {
                        "ا" -> "الف"
                        "ﻫ" -> "ه"
                        else -> section2
                    } + section3 + section4
                )
            }

            is PlateType.Motorcycle -> {
                normalizeText(section1 + section2)
            }

            is PlateType.None -> ""
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Values are written in the same order createFromParcel reads them back; changing either
        // side alone shifts every field.
        parcel.writeSerializable(type)
        parcel.writeString(section1)
        parcel.writeString(section2)
        parcel.writeString(section3)
        parcel.writeString(section4)
    }

    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are set.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Plate> =
            object : Parcelable.Creator<Plate> {
                override fun createFromParcel(parcel: Parcel): Plate {
                    // The two !! calls rely on section1 and section2 never being null, which
                    // writeToParcel keeps because they are non-null Strings. The cast requires the
                    // written PlateType to be Serializable.
                    return Plate(
                        parcel.readSerializable() as PlateType,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<Plate?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * Creates a [Plate] instance from a normal format string.
         *
         * - For motorcycles: the number is split into its two sections.
         * - For cars: characters 0-2, 2-3, 3-6 and 6-8 become the four sections.
         *
         * Returns null if the input string does not match a valid normal format.
         *
         * @param plateNumber The normal plate number string.
         * @return A [Plate] instance or null if the format is invalid.
         */
        fun fromNormal(plateNumber: String): Plate? {
            // Car is tested first, so a string matching both patterns becomes a Car.
            val type = when {
                ValidationPatterns.plateFormatPattern.matches(plateNumber) -> PlateType.Car

                ValidationPatterns.eightDigitPattern.matches(plateNumber) -> PlateType.Motorcycle

                else -> PlateType.None
            }

            return when (type) {
                is PlateType.Motorcycle -> {
                    // This indexing requires splitPlateNumber to return at least two parts.
                    val sections = PlateNumberSplitter.splitPlateNumber(plateNumber).map { s -> normalizeText(s) }
                    Plate(type, sections[0], sections[1])
                }

                is PlateType.Car -> {
                    // The substrings assume plateFormatPattern only matches strings of at least 8
                    // characters; a shorter match would throw StringIndexOutOfBoundsException.
                    val sections = arrayOf("", "", "", "").apply {
                        this[0] = plateNumber.substring(0, 2)
                        this[1] = plateNumber.substring(2, 3)
                        this[2] = plateNumber.substring(3, 6)
                        this[3] = plateNumber.substring(6, 8)
                    }

                    val normalizedSections = sections.map { s -> normalizeText(s) }
                    Plate(type, normalizedSections[0], normalizedSections[1], normalizedSections[2], normalizedSections[3])
                }

                is PlateType.None -> null
            }
        }

        /**
         * Creates a [Plate] instance from a standard format string.
         *
         * - For motorcycles: the number is split into its two sections.
         * - For cars: characters 6-8, 5-6, 0-3 and 3-5 become the four sections.
         *
         * Returns null if the input string does not match a valid standard format.
         *
         * @param plateNumber The standard plate number string.
         * @return A [Plate] instance or null if the format is invalid.
         */
        fun fromStandard(plateNumber: String): Plate? {
            val type = when {
                ValidationPatterns.plateFormatPatternAlt.matches(plateNumber) -> PlateType.Car

                ValidationPatterns.eightDigitPattern.matches(plateNumber) -> PlateType.Motorcycle

                else -> PlateType.None
            }

            return when (type) {
                is PlateType.Motorcycle -> {
                    val sections = PlateNumberSplitter.splitPlateNumber(plateNumber).map { s -> normalizeText(s) }
                    Plate(type, sections[0], sections[1])
                }

                is PlateType.Car -> {
                    // The standard layout puts the three-character section first, so the slices
                    // are read out of order into section1 to section4.
                    val sections = arrayOf("", "", "", "").apply {
                        this[0] = normalizeText(plateNumber.substring(6, 8))
                        this[1] = normalizeText(plateNumber.substring(5, 6))
                        this[2] = normalizeText(plateNumber.substring(0, 3))
                        this[3] = normalizeText(plateNumber.substring(3, 5))
                    }

                    val normalizedSections = sections.map { s -> normalizeText(s) }
                    Plate(type, normalizedSections[0], normalizedSections[1], normalizedSections[2], normalizedSections[3])
                }

                is PlateType.None -> null
            }
        }

        /**
         * Validates if a given set of sections forms a valid plate of the given type.
         */
        private fun isValid(plateType: PlateType, vararg sections: String): Boolean {

            return when (plateType) {
                is PlateType.Car -> ValidationPatterns.plateFormatPattern.matches(sections.joinToString(""))

                is PlateType.Motorcycle -> ValidationPatterns.eightDigitPattern.matches(
                    sections.joinToString(
                        separator = "",
                        limit = 2
                    )
                )

                is PlateType.None -> false
            }
        }

        fun fromSections(plateType: PlateType, vararg sections: String): Plate? {
            // Validation runs on the raw sections, before normalizeText. For a Car, the sections
            // must be given in normal order, because they are checked against the normal-format
            // pattern.
            if (!isValid(plateType, *sections)) {
                return null
            }

            val normalizedSections = sections.map { s -> normalizeText(s) }
            // A Car needs at least four sections and a Motorcycle at least two; otherwise the
            // indexing below throws.
            return when (plateType) {
                is PlateType.Car -> Plate(
                    plateType,
                    normalizedSections[0],
                    normalizedSections[1],
                    normalizedSections[2],
                    normalizedSections[3]
                )

                is PlateType.Motorcycle -> Plate(plateType, normalizedSections[0], normalizedSections[1])

                is PlateType.None -> null
            }
        }
    }
}
