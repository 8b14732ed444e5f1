/*
 * Renders a dialog body for editing an item count by hand: optional title and info text, a numeric
 * input field, a divider and a cancel/update button row. The field's text and an error flag live
 * in remembered state, and each edit reruns showError, which sets both the field's error look and
 * whether the update button is enabled. submit checks the text again itself, and only then passes
 * the parsed number to onUpdate. The preview shows the dialog in a rounded card using the default
 * multiple-scanning configuration.
 */
package io.gallero.sdk.ui_v2.barcode.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import io.gallero.sdk.ui_v2.barcode.common.model.ManualEditDialogData
import io.gallero.sdk.ui_v2.barcode.configuration.ManualCountEditDialog
import io.gallero.sdk.ui_v2.barcode.configuration.MultipleScanningMode
import unnamed.LocalBarcodeTheme

/**
 * Accepts one to six digits with no leading zero, so empty text and "0" never match and any match
 * fits in an Int, which keeps the later toInt calls from throwing; for example "12" matches, while
 * "012" and "1234567" do not.
 */
private val inputRegex = "^[1-9][0-9]{0,5}$".toRegex()

@Composable
fun UpdateItemCountDialog(
    dialog: ManualCountEditDialog,
    data: ManualEditDialogData,
    onCancel: () -> Unit,
    onUpdate: (Int) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Starts from the current count; remember has no key, so a later change in data does not
        // reset what the user typed.
        var text by remember {
            mutableStateOf(TextFieldValue(data.count.toString()))
        }
        // Starts false, so the update button is enabled before the first edit even if the initial
        // count is out of range; submit still guards that case.
        var isError by remember {
            mutableStateOf(false)
        }

        // The input is erroneous unless it is a number within 0..maxCount
        fun showError() {
            val regex = inputRegex
            // The regex check comes first and short-circuits, so toInt only sees text that
            // matched; with maxCount 9, "12" sets the error and "5" clears it, and since the regex
            // rejects zero the accepted range is 1..maxCount.
            isError = !regex.matches(text.text) || (text.text.isNotBlank() &&
                    ((text.text.toInt() < 0) || text.text.toInt() > data.maxCount))
        }

        fun submit() {
            val regex = inputRegex
            // Invalid text makes this a silent no-op, which is what pressing Done on the keyboard
            // does while the field holds bad input.
            if (regex.matches(text.text)
                && text.text.isNotBlank()
                && text.text.toInt() in 0..data.maxCount
            ) {
                onUpdate.invoke(text.text.toInt())
            }
        }

        // Shared by the field's border and the divider line below the input.
        val dividerColor = dialog.dividerColor.colorOrPalette()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title keeps to one line and the info to two, each ellipsized; each spacer
            // appears only together with its text.
            if (dialog.title.visible) {
                Text(
                    text = dialog.title.resolveText(),
                    color = dialog.title.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyleFor(LocalBarcodeTheme.current.typography.title, dialog.title)
                )
                Spacer(modifier = Modifier.height(6.dp))
            }
            if (dialog.info.visible) {
                Text(
                    text = dialog.info.resolveText(),
                    color = dialog.info.color.colorOrPalette(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = textStyleFor(LocalBarcodeTheme.current.typography.body, dialog.info)
                )
                Spacer(modifier = Modifier.height(6.dp))
            }
            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current
            // Focuses the input and opens the keyboard once the dialog is shown
            LaunchedEffect(focusRequester) {
                // Keyed on a remembered requester, so this runs once when the dialog enters
                // composition; if no keyboard controller is available, only focus is requested.
                focusRequester.requestFocus()
                keyboardController?.show()
            }
            // The unfocused border scales the divider color's alpha by 0.9, so an opaque alpha of
            // 1.0 becomes 0.9.
            OutlinedTextField(
                value = text,
                onValueChange = {
                    text = it
                    showError()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .focusRequester(focusRequester)
                    // Selects the whole count when the field gains focus
                    .onFocusChanged { focusState ->
                        if (focusState.isFocused) {
                            // Selecting 0..length, e.g. 0..1 for "7", lets the first key press
                            // replace the count instead of appending to it.
                            text = text.copy(
                                selection = TextRange(0, text.text.length)
                            )
                        }
                    },
                trailingIcon = {
                    if (text.text.isNotEmpty()) {
                        // Shown only while there is text; clearing empties the field, and because
                        // empty text fails the regex the field is marked erroneous and update is
                        // disabled.
                        IconButton(
                            onClick = {
                                text = TextFieldValue("")
                                showError()
                            }
                        ) {
                            // With an error the tint is Unspecified, so no tint is applied;
                            // otherwise the icon follows the title color.
                            Icon(
                                imageVector = Icons.Default.Clear,
                                contentDescription = null,
                                tint = if (isError) Color.Unspecified else dialog.title.color.colorOrPalette()
                            )
                        }
                    }
                },
                isError = isError,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        submit()
                    }
                ),
                singleLine = true,
                maxLines = 1,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = dialog.title.color.colorOrPalette(),
                    focusedBorderColor = dividerColor,
                    unfocusedBorderColor = dividerColor.copy(alpha = dividerColor.alpha * 0.9f),
                )
            )
        }
        // A one-dp line in the divider color separating the input area from the buttons.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(dividerColor)
        )
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            // Both buttons take weight 1f, so they split the row evenly around an 8dp gap; cancel
            // calls onCancel directly, with no validation.
            Row(
                modifier = Modifier.fillMaxWidth(),
            ) {
                ButtonComponent(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    buttonConfiguration = dialog.cancelButton,
                    onClick = onCancel
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Disabled while isError is set; when enabled, a tap still goes through submit's
                // own check before onUpdate runs.
                ButtonComponent(
                    modifier = Modifier
                        .weight(1f)
                        .height(48.dp),
                    buttonConfiguration = dialog.updateButton,
                    isEnabled = !isError,
                    onClick = {
                        submit()
                    }
                )
            }
        }
    }
}

@Composable
@Preview
fun UpdateItemCountDialogPreview() {
    // Uses the default manual count edit dialog configuration from a fresh MultipleScanningMode.
    val dialog = MultipleScanningMode().manualCountEditDialog
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.LightGray),
        contentAlignment = Alignment.Center
    ) {
        // Clips to 8dp rounded corners and fills with the dialog's sheet color behind the content.
        Box(
            modifier = Modifier
                .padding(16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(dialog.sheetColor.colorOrPalette())
        ) {
            val data = ManualEditDialogData(
                "",
                7,
                9,
            )
            // No-op callbacks, so the preview's buttons and Done action change nothing outside the
            // dialog.
            UpdateItemCountDialog(dialog, data, {}, {})
        }
    }
}
