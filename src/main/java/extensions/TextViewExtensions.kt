/*
 * Copies the view's text into a SpannableString, makes each phrase's first occurrence a clickable
 * span that runs its action, and enables link movement so the spans receive taps. It then sets the
 * spannable back as the view's text.
 */
package extensions

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Makes each given phrase of the text a link that runs its action.
 */
fun TextView.applyLinks(vararg links: Pair<String, () -> Unit>) {
    val spannable = SpannableString(text)
    links.forEach { (phrase, action) ->
        val start = text.indexOf(phrase)
        // Only the first occurrence of each phrase is linked. A phrase missing from the text is
        // skipped without error.
        if (start >= 0) spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = action()
        }, start, start + phrase.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Without LinkMovementMethod, touches never reach the clickable spans.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable, TextView.BufferType.SPANNABLE)
}
