/*
 * Changes of the feedback form, each carrying the field's new text as value. As SignUpState
 * subtypes, they go wherever SignUpState events are collected.
 */
package app.core.common.presentation.state.feedback

import app.core.common.presentation.state.SignUpState

/** A change of one feedback input. */
sealed class FeedbackInputEvent : SignUpState() {
    class SubjectChanged(val value: String) : FeedbackInputEvent()

    class MessageChanged(val value: String) : FeedbackInputEvent()

    class ContactChanged(val value: String) : FeedbackInputEvent()
}
