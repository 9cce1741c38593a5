/*
 * Closed set of credit change kinds, each pairing a byte id from 1 to 6 with a Persian display
 * label. No two kinds share an id, so each id maps to exactly one kind.
 */
package ir.welsaza.wellevex.people.core.sealed

sealed class CreditChangeType(val id: Byte, val text: String)
{
    object IncreaseInitialCredit : CreditChangeType(1, "افزایش شارژ اولیه در ثبت نام")
    object IncreaseByParkman : CreditChangeType(2, "افزایش اعتبار توسط پارکبان")
    object DecreasePaymentParkAmount : CreditChangeType(3, "کاهش اعتبار برای پرداخت هزینه پارک")
    object IncreaseTransferCreditFromOldSystem : CreditChangeType(4, "افزایش بابت انتقال اعتبار از سامانه قبلی")
    object IncreaseManually : CreditChangeType(5, "افزایش دستی اعتبار توسط حسابداری")
    object DecreaseManually : CreditChangeType(6, "کاهش دستی اعتبار توسط حسابداری")
}
