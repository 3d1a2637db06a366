/*
 * Builds a two-step profile setup flow in Compose, written as extensions on ProfileEditScreen.
 * StatusProfileEdit hosts a HorizontalPager with user swiping off. Page 0, ProfileEdit, saves the
 * user's name through UserRepository and then calls its onSuccess callback, which moves the pager
 * to page 1. Page 1, BusinessDetailEdit, submits business name, phone and description and then
 * calls goBack(). Both pages seed their fields from userContext.user, take their labels from
 * profileExtra, and pass a loading flag to their buttons that is true only while the repository
 * call is running.
 */
package app.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.repo.UserRepository
import app.ui.components.ButtonConf
import app.ui.components.ChipButton
import app.ui.components.LabeledTextField
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.share.ProfilePicWithCamera
import kotlinx.coroutines.launch

// Two-step pager; swiping is disabled, the first page advances to the second on success.
@Composable
fun ProfileEditScreen.StatusProfileEdit() {
    val scope = rememberCoroutineScope()
    // The page-count lambda returns 2, so the pager only has indices 0 and 1.
    val pagerState = rememberPagerState(initialPage = 0) { 2 }
    HorizontalPager(
        state = pagerState,
        userScrollEnabled = false
    ) { page ->
        if (page == 0) {
            // The callback launches in the scope remembered above because animateScrollToPage
            // suspends, while onSuccess is a plain function called from ProfileEdit.
            ProfileEdit({ scope.launch { pagerState.animateScrollToPage(1) } })
        } else {
            BusinessDetailEdit()
        }
    }
}

@Composable
fun ProfileEditScreen.ProfileEdit(onSuccess: () -> Unit) {
    val h = profileExtra
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(8.dp))
            StyledText(h.title_status, TextStyle.TitleMediumB)
            // remember reads userContext.user.name only on first composition, so later
            // recompositions keep what was typed rather than resetting the field.
            var nameState = remember { mutableStateOf(TextFieldValue(userContext.user.name)) }
            var loading = remember { mutableStateOf(false) }
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .height(88.dp), contentAlignment = Alignment.TopStart
            ) {
                val user = userContext.user
                // The picture opens the camera and gallery sheet.
                ProfilePicWithCamera(user, { setNavigationState(ProfileEditScreen.setPhotoAction) })
            }
            Spacer(modifier = Modifier.height(16.dp))
            LabeledTextField(
                nameState.value,
                label = h.name_title,
                placeholder = "",
                onValueChange = { strValue -> nameState.value = strValue }
            )
            Spacer(modifier = Modifier.height(32.dp))
            val text: String = h.continue_text
            // The length check uses the trimmed text, so "  Al  " trims to "Al" (length 2) and the
            // button stays disabled. "Ann" (length 3) enables it, and input that is only spaces
            // never does.
            val saveEnabled = nameState.value.text.trim().length >= 3
            ChipButton(text, enabled = saveEnabled, loading = loading.value, onClick = {
                scope.launch {
                    loading.value = true
                    // updateName suspends this coroutine, so the next lines run only after it
                    // returns. If it throws, they are skipped: loading stays true and the pager
                    // remains on page 0.
                    UserRepository.instance.updateName(nameState.value.text)
                    loading.value = false
                    onSuccess()
                }
            })
            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}

@Composable
fun ProfileEditScreen.BusinessDetailEdit() {
    val h = profileExtra
    val scope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxSize(), contentAlignment = Alignment.TopStart
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .imePadding(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Spacer(modifier = Modifier.height(8.dp))

            StyledText(h.title_business, TextStyle.TitleMediumB)
            // bdetail can be null, for example when no business details exist yet. Each field then
            // starts from an empty string.
            val bdetail = userContext.user.bdetail
            var bnameState = remember { mutableStateOf(TextFieldValue(bdetail?.name ?: "")) }
            var bmobileState = remember { mutableStateOf(TextFieldValue(bdetail?.phone ?: "")) }
            var bdescState = remember { mutableStateOf(TextFieldValue(bdetail?.desc ?: "")) }
            var loading = remember { mutableStateOf(false) }
            Spacer(modifier = Modifier.height(16.dp))

            LabeledTextField(
                bnameState.value,
                label = h.bname_title,
                placeholder = "",
                onValueChange = { s -> bnameState.value = s }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Unlike the other two fields, the phone field passes maxLines = 3.
            LabeledTextField(
                bmobileState.value,
                label = h.bmobile_title,
                placeholder = "",
                maxLines = 3,
                onValueChange = { s -> bmobileState.value = s }
            )
            Spacer(modifier = Modifier.height(16.dp))
            LabeledTextField(
                bdescState.value,
                label = h.bdesc,
                placeholder = "",
                onValueChange = { s -> bdescState.value = s }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // This button has no enabled condition, so the details can be submitted even when
            // every field is empty.
            ChipButton(h.save_profile, loading = loading.value, onClick = {
                scope.launch {
                    loading.value = true
                    UserRepository.instance.submitBusinessDetail(
                        bnameState.value.text,
                        bmobileState.value.text,
                        bdescState.value.text
                    )
                    // loading is cleared before goBack(), in the same coroutine and after the
                    // submission has completed.
                    loading.value = false
                    // goBack() waits until submitBusinessDetail has returned.
                    goBack()
                }
            })
            Spacer(modifier = Modifier.height(24.dp))

            // The skip button makes the same submitBusinessDetail call as the save button, using
            // whatever the fields currently hold. It differs only in its label and the outlined
            // style. It also shares the same loading flag, so both buttons receive the same
            // loading value.
            ChipButton(h.skip_text, loading = loading.value, onClick = {
                scope.launch {
                    loading.value = true
                    UserRepository.instance.submitBusinessDetail(
                        bnameState.value.text,
                        bmobileState.value.text,
                        bdescState.value.text
                    )
                    loading.value = false
                    // As with the save button, goBack() runs only after the submission has
                    // returned.
                    goBack()
                }
            }, conf = ButtonConf.Outlined)
            Spacer(modifier = Modifier.height(56.dp))
        }
    }
}
