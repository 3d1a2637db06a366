/*
 * Renders the payment history list. TransactionList starts with an empty list, fetches the user's
 * payment requests once through SanatanApi and fills a LazyColumn with one TransactionItem card
 * per request. Each card chooses its icon and heading from `pay_type`, shows the amount, date and
 * status, and offers a receipt chip backed by ReceiptTask and a per-card download flag. All label
 * text comes from the single PaymentExtra held by the screen.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import network.service.ApiResponse
import network.service.SanatanApi
import app.util.formatDate
import app.audio.playback.ColorPalette
import app.dispatch2.formatRupee
import app.ui.components.ButtonConf
import app.ui.components.StyledText
import app.ui.components.TextStyle
import app.ui.components.ChipButton
import com.dalriza.sanatan.R
import com.dalriza.sanatan.data.PaymentExtra
import com.dalriza.sanatan.data.SanatanPaymentRequest

@Composable
internal fun TransactionItem (pay:SanatanPaymentRequest,
                              item:PaymentExtra){
    Box (modifier=Modifier.padding(16.dp).
    border(1.dp, ColorPalette.MaterialColors.ivory,
        RoundedCornerShape(16.dp))) {
        Column {
            Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically){
                // "su" selects the support icon and "sh" the shopping icon; any other value falls
                // through to the premium icon.
                Image(painter= painterResource(when {
                    pay.pay_type == "su"->R.drawable.ic_support
                    pay.pay_type=="sh"->R.drawable.ic_shopping
                    else->R.drawable.ic_premium
                }),
                    contentDescription = "img",
                    modifier=Modifier.size(48.dp)
                )
                Spacer(modifier = Modifier.size(16.dp))
                // Weight 1 takes the leftover width, pushing the receipt chip to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    StyledText(text= when {
                        pay.pay_type == "su"->item.support_title
                        pay.pay_type=="sh"->item.shop_title
                        else->item.vip_title
                    }
                        ,style= TextStyle.LabelMediumD,color=ColorPalette.MaterialColors.steel)
                    // The amount is divided by 100 before formatting, so 50000 is shown as 500
                    // after the ₹ sign.
                    StyledText(text= formatRupee(pay.amount/100,"₹") , style = TextStyle.TitleMediumB)
                }

                // Remembered per card, so the flag lives only while the card is composed; a card
                // scrolled out of the LazyColumn and back shows the receipt chip again.
                val download = remember { mutableStateOf(false) }
                val context = LocalContext.current

                // No chip at all when there is no receipt URL, which keeps ReceiptTask from
                // parsing an empty one.
                if(!pay.url.isNullOrEmpty()){
                    // After a download is queued, the chip has an empty click handler, so tapping
                    // it again queues nothing.
                    if(download.value){
                        ChipButton(
                            "Downloaded",
                            conf = ButtonConf.Primary,
                            onClick = { }
                        )
                    }else{
                        ChipButton(
                            item.receipt_title,
                            conf = ButtonConf.Primary,
                            onClick = remember(context, pay) { ReceiptTask(context, pay, download) }
                        )
                    }

                }
            }
            // divider between the summary and the details
            Box(modifier = Modifier.height(1.dp).fillMaxWidth().background(ColorPalette.MaterialColors.ivory))
            Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)){
                Column{
                    StyledText(text=item.date_title,style= TextStyle.LabelSmallD,color=ColorPalette.MaterialColors.silver)
                    // `updated_at` is multiplied by 1000 and then converted to Long for
                    // formatDate, so a value of 1000 becomes 1000000.
                    StyledText(text=formatDate(true, (pay.updated_at*1000).toLong()),
                        style = TextStyle.LabelSmallD, color =  ColorPalette.MaterialColors.charcoal )
                }
                // Weighted spacer pushes the type and status column to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                Column{
                    StyledText(text= item.type_title,style= TextStyle.LabelSmallD,color=ColorPalette.MaterialColors.silver)
                    StyledText(text= pay.status,style= TextStyle.LabelSmallD,color=ColorPalette.MaterialColors.charcoal)
                }
            }
        }
    }

}
@Composable
internal fun TransactionList(screen: TransactionScreen){


    // Starts empty, so the list shows nothing until the request returns.
    val items= remember { mutableStateOf(listOf<SanatanPaymentRequest>()) }

    LazyColumn {
        items(items.value) { request ->
            TransactionItem(
                pay= request,
                item = screen.payment
            )
        }
    }

    // A constant key runs the fetch once per entry into composition; leaving composition cancels
    // it.
    LaunchedEffect(true) {
        val apiResponse = ApiResponse<List<SanatanPaymentRequest>>()
        val state= apiResponse.parse(SanatanApi.appService.getPaymentRequests())

        val paymentList= state.data
        // Only non-null data replaces the list; otherwise it stays as it was, so a failed or empty
        // parse leaves the screen blank.
        paymentList?.let {
            items.value = it
        }
    }

}
