/*
 * Turns the reauth email screen's action button on or off as the user types, depending on whether
 * the whole current text of the field passes EmailValidator.
 */
package com.velvefen.passbase_sdk.ui.reauth.reauth_email

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.velvefen.passbase_sdk.extensions.EmailValidator
import com.velvefen.passbase_sdk.ui.ActionButton

internal class EmailTextWatcher(private val emailEdit: EditText, private val actionButton: ActionButton) : TextWatcher {

    override fun afterTextChanged(s: Editable?) = Unit

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * Reads emailEdit directly rather than s, so the check always covers the whole current
     * content. An empty field is judged by EmailValidator like any other text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isEmailValid = EmailValidator.isValid(emailEdit.text.toString())
        actionButton.setEnable(isEmailValid)
    }
}
