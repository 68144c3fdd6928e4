package com.belvofen.webtv.client.simple.util

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a field's text in the form of a mask: each placeholder character of the mask takes one
 * typed character, the others are put in by themselves. With mask "XX-XX", typing "1234" shows
 * "12-34".
 */
class MaskedFormatter(private val mask: String, private val placeholder: Char) : TextWatcher {
    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    private var editEnd = 0
    private var shift = 0

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        editEnd = start + count
        shift = before - count
    }

    override fun afterTextChanged(s: Editable) {
        if (formatting) return
        // Characters after the edit sit where the last formatting put them, before the shift.
        val typed = s.filterIndexed { j, c ->
            val k = if (j < editEnd) j else j + shift
            k >= mask.length || mask[k] == placeholder || c != mask[k]
        }
        val text = StringBuilder()
        var i = 0
        for (m in mask) {
            if (i == typed.length) break
            text.append(if (m == placeholder) typed[i++] else m)
        }
        formatting = true
        s.replace(0, s.length, text)
        formatting = false
    }
}
