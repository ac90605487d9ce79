/*
 * Registers four destinations on a NavGraphBuilder: "myprofile", the nickname editor, the status
 * editor and the image detail route. Each destination's content is a ScreenContent object built
 * from this class's constructor values. The profile screen and both editors receive the same
 * myProfileViewModel, which is how edits reach the profile. The route patterns here must stay in
 * step with the strings MyProfileEffectHandler builds and with the argument names the content
 * classes read.
 */
package com.mimeza.fromm.feature.arti.profile.mine

import androidx.navigation.F_2
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navArgument
import com.mimeza.fromm.core.platform.media.MediaPicker
import com.mimeza.fromm.feature.arti.profile.mine.screen.launch.MyProfileViewModel
import app.live.room.AppFeature
import app.live.room.MediaDetailFeature

class MyProfileNavGraph(
    private val myProfileViewModel: MyProfileViewModel,
    private val mediaPicker: MediaPicker,
    private val editMode: Boolean,
    private val appFeature: AppFeature,
    private val navController: F_2,
    private val mediaDetailFeature: MediaDetailFeature,
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(p1: NavGraphBuilder) {
        // The "myprofile" route has no placeholders; its content reaches the other three
        // destinations through MyProfileEffectHandler.
        androidx.navigation.compose.i.h(
            p1,
            "myprofile",
            null,
            null,
            null,
            androidx.compose.runtime.internal.a_2(
                537827043,
                MyProfileScreenContent(
                    myProfileViewModel = myProfileViewModel,
                    mediaPicker = mediaPicker,
                    editMode = editMode,
                    appFeature = appFeature,
                    navController = navController,
                ),
                true,
            ),
            126,
        )

        // The {nick} placeholder receives the double-encoded value from MyProfileEffectHandler;
        // EditNickScreenContent reads it back under the same name.
        androidx.navigation.compose.i.h(
            p1,
            "editnick?nick={nick}",
            null,
            EditNickEnterSlide,
            EditNickExitSlide,
            androidx.compose.runtime.internal.a_2(
                1592988186,
                EditNickScreenContent(
                    myProfileViewModel = myProfileViewModel,
                    navController = navController,
                ),
                true,
            ),
            102,
        )

        // The status editor uses the MyProfile slide pair rather than the EditNick pair; both
        // pairs wrap the same horizontal slide functions.
        androidx.navigation.compose.i.h(
            p1,
            "editstatus?status={status}",
            null,
            MyProfileEnterSlide,
            MyProfileExitSlide,
            androidx.compose.runtime.internal.a_2(
                1025015963,
                EditStatusScreenContent(
                    myProfileViewModel = myProfileViewModel,
                    navController = navController,
                ),
                true,
            ),
            102,
        )

        // Decoding this literal leaves it unchanged because it holds no percent escapes or plus
        // signs. The placeholders stay in braces, and the three argument types match how
        // MediaDetailScreenContent reads them, with getString for url and getBoolean for the two
        // flags.
        androidx.navigation.compose.i.h(
            p1,
            java.net.URLDecoder.decode(
                "image?url={url}&downloadable={downloadable}&background={background}",
                java.nio.charset.StandardCharsets.UTF_8.toString(),
            ),
            listOf(
                navArgument("url", ImageUrlArgument),
                navArgument("downloadable", DownloadableArgument),
                navArgument("background", BackgroundArgument),
            ),
            VerticalEnterTransition,
            VerticalExitTransition,
            androidx.compose.runtime.internal.a_2(
                457043740,
                MediaDetailScreenContent(
                    mediaDetailFeature = mediaDetailFeature,
                    navController = navController,
                ),
                true,
            ),
            100,
        )
    }
}
