package app.core.common.util

/** Checks user input; the screens only hold it. */
class Validator
