package app.keyboard.view

// The members of this file were moved into TextKeyboardView.kt (one class, built from both files).
