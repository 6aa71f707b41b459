/*
 * Declares an empty class with no members, state or behavior.
 */
package com.example.administrator.greendao.greendaoutil

class GreendaoUtils
