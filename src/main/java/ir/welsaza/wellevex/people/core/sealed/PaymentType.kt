/*
 * Payment kinds with byte ids 1 to 3 and Persian display labels.
 */
package ir.welsaza.wellevex.people.core.sealed

sealed class PaymentType(val id: Byte, val text: String)
{
    object Cash : PaymentType(1, "نقدی")
    object CreditCard : PaymentType(2, "کارت بانکی")
    object ParkCard : PaymentType(3, "کارت پارک")
}
