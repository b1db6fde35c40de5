/*
 * Row sync state, stored by name; renaming a constant breaks existing rows.
 */
package com.renritro.ladyfly.db

enum class Status {
    NEW,
    REMOVED,
    MODIFIED,
    SYNCHRONIZED
}
