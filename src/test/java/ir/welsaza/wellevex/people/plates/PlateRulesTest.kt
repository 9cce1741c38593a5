package ir.welsaza.wellevex.people.plates

import ir.welsaza.wellevex.people.AppTest
import ir.welsaza.wellevex.people.core.sealed.PlateType.Car
import ir.welsaza.wellevex.people.core.sealed.PlateType.Motorcycle
import ir.welsaza.wellevex.people.core.sealed.PlateType.None
import ir.welsaza.wellevex.people.model.Plate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The parsing and format rules of Plate that the plates list and PlateView rest on. */
class PlateRulesTest : AppTest() {
    @Test
    fun carReadsBothLayoutsAndPrintsEachForm() {
        val car = Plate(Car, "12", "ب", "345", "67")
        assertEquals(car, Plate.fromStandard("34567ب12"))
        assertEquals(car, Plate.fromNormal("12ب34567"))
        assertEquals(car, Plate.fromSections(Car, "12", "ب", "345", "67"))
        assertEquals("12ب34567", car.toNormal())
        assertEquals("34567ب12", car.toStandard())
        assertEquals("12ب34567", car.toTextShow())
        // A bare alef and the heh presentation form are spelt out for display only.
        assertEquals("12الف34567", Plate.fromNormal("12ا34567")!!.toTextShow())
        assertEquals("12ه34567", Plate(Car, "12", "ﻫ", "345", "67").toTextShow())
    }

    @Test
    fun motorcycleIsEightDigitsInTwoParts() {
        val motorcycle = Plate(Motorcycle, "123", "45678")
        assertEquals(motorcycle, Plate.fromStandard("12345678"))
        assertEquals(motorcycle, Plate.fromNormal("12345678"))
        assertEquals(motorcycle, Plate.fromSections(Motorcycle, "123", "45678"))
        listOf(motorcycle.toNormal(), motorcycle.toStandard(), motorcycle.toTextShow()).forEach { assertEquals("12345678", it) }
    }

    @Test
    fun arabicAndPersianVariantsCompareAndPrintAlike() {
        // Arabic yeh and kaf become the Persian letters, so the same plate compares equal.
        assertEquals(Plate.fromStandard("34567ی12"), Plate.fromStandard("34567ي12"))
        assertEquals("ک", Plate.fromNormal("12ك34567")!!.section2)
        assertEquals("ه", Plate.fromSections(Car, "12", "ﻫ", "345", "67")!!.section2)
        // Persian and Arabic-Indic digits print as ASCII digits.
        assertEquals("34567ب12", Plate(Car, "۱۲", "ب", "۳۴۵", "۶۷").toStandard())
        assertEquals("12345678", Plate(Motorcycle, "١٢٣", "٤٥٦٧٨").toNormal())
    }

    @Test
    fun malformedNumbersGiveNoPlate() {
        listOf("1234567", "123456789", "ب34567ب1").forEach { assertNull(it, Plate.fromStandard(it)); assertNull(it, Plate.fromNormal(it)) }
        assertNull(Plate.fromNormal("34567ب12"))
        assertNull(Plate.fromSections(Car, "1", "ب", "345", "67"))
        assertNull(Plate.fromSections(None, "12345678"))
        listOf(Plate().toNormal(), Plate().toStandard(), Plate().toTextShow()).forEach { assertEquals("", it) }
    }
}
