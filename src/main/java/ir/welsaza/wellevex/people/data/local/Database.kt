package ir.welsaza.wellevex.people.data.local

import n.t.e

/**
 * Declares no members; everything it offers comes from its superclass.
 */
abstract class Database : e() {}
