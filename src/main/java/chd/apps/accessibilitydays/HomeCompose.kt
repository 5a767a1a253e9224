/*
 * Renders the home screen from a Home record. A 250 dp black header shows a dimmed banner with the
 * logo and the first HTML text centred on top of it. Below it, a white scrolling area holds the
 * remaining HTML texts around a subscribe button. HTML fields are converted with
 * HtmlCompat.fromHtml and shown in classic TextViews embedded through AndroidView, while the
 * button hands the subscription link to an external app.
 */
package chd.apps.accessibilitydays

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import chd.apps.accessibilitydays.datamodel.Home
import coil.ImageLoader
import coil.compose.rememberAsyncImagePainter

@Composable
fun HomeCompose(home: Home) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // This cast throws ClassCastException if the composition's context is not an Activity. The
        // Activity is used for colour resources and as the context passed to startActivity.
        val activity = LocalContext.current as Activity

        Surface(modifier = Modifier
            .height(250.dp)
            .fillMaxWidth(),
            color = Color.Black,
        ) {
            val context = LocalContext.current

            val imageLoader = ImageLoader.Builder(context)
                .crossfade(true)
                .build()
            // The banner is drawn at half alpha over the black surface, which darkens it under the
            // white text. clearAndSetSemantics with an empty block removes this decorative image
            // from the accessibility tree, so screen readers skip it.
            Image(
                painter = rememberAsyncImagePainter(model = home.banner_url, imageLoader = imageLoader),
                contentDescription = "",
                modifier = Modifier.fillMaxSize().clearAndSetSemantics {},
                contentScale = ContentScale.FillHeight,
                alpha = 0.5f,
            )

            // Material Surface stacks its children like a Box, so this column is drawn on top of
            // the banner rather than below it.
            Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                // Unlike the banner, the logo keeps logo_caption as its contentDescription, so
                // screen readers announce it.
                Image(
                    painter = rememberAsyncImagePainter(
                        model = home.logo_url,
                        imageLoader = ImageLoader.Builder(LocalContext.current)
                            .crossfade(true)
                            .build()
                    ),
                    contentDescription = home.logo_caption,
                )
                // The factory creates the TextView once. The update block runs on first
                // composition and again when the values it reads change, reapplying the text,
                // colour and alignment each time.
                AndroidView(
                    factory = { context ->
                        TextView(context)
                    },
                    modifier = Modifier.padding(top = 10.dp, bottom = 10.dp, start = 15.dp, end = 15.dp),

                    update = {
                        it.setText(HtmlCompat.fromHtml(home.text_1, HtmlCompat.FROM_HTML_MODE_COMPACT))
                        it.setTextColor(activity.resources.getColor(R.color.white))
                        it.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER)
                    }
                )
            }
        }


        // Remembering the scroll state keeps the scroll position across recompositions.
        val state = rememberScrollState()
        Surface(modifier = Modifier
            .fillMaxSize()
            .verticalScroll(state),
            color = Color.White) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

                // text_2 and text_3 are joined with two breaks into a single TextView. For
                // example, "A" and "B" render as A, an empty line, then B.
                AndroidView(
                    factory = { context ->
                        TextView(context)
                    },
                    modifier = Modifier.padding(top = 10.dp, bottom = 10.dp, start = 15.dp, end = 15.dp),

                    update = {
                        it.setText(HtmlCompat.fromHtml(home.text_2+"<br/><br/>"+home.text_3, HtmlCompat.FROM_HTML_MODE_COMPACT))
                        it.setTextColor(activity.resources.getColor(R.color.black))
                        it.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START)
                    }
                )

                Column(modifier = Modifier.fillMaxWidth().fillMaxHeight(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Button(
                        modifier = Modifier
                            .padding(bottom = 5.dp)
                            .height(45.dp)
                            .semantics {
                                // This sets a fixed spoken description on the button, separate
                                // from the visible label set from the string resource below.
                                contentDescription = "Apri il modulo di iscrizione nel browser web"
                            },

                        onClick = {
                                var url = home.subscribe_link
                                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                    url = "http://$url"
                                }

                                ContextCompat.startActivity(
                                    activity, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null
                                )

                        },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = Yellow200,
                        )
                    )
                    {
                        Text(text = stringResource(id=R.string.home_subscribe_button))
                    }

                }

                // This view has no top padding, so the gap above it comes only from the button's 5
                // dp bottom padding. The 25 dp bottom padding leaves space at the end of the
                // scroll.
                AndroidView(
                    factory = { context ->
                        TextView(context)
                    },
                    modifier = Modifier.padding(bottom = 25.dp, start = 15.dp, end = 15.dp),
                    update = {
                        it.setText(HtmlCompat.fromHtml(home.text_4, HtmlCompat.FROM_HTML_MODE_COMPACT))
                        it.setTextColor(activity.resources.getColor(R.color.black))
                        it.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START)
                    }
                )
            }
        }
    }
}
