package converter

import auth.model.Profile
import com.mimeza.fromm.data.datasource.network.model.StarProfileDataModel

/** The signed-in star's profile as the app's user model (moved here from AndroidUtils). */
fun StarProfileDataModel.toUserProfile(): Profile = Profile(
  id,
  username,
  pushToken ?: "",
  nameOverseas.value,
  adminName,
  nick ?: "",
  representativeProfileUrl,
  profileUrl ?: "",
  profileUrlThumbnail ?: "",
  backgroundUrl ?: "",
  defaultBackgroundUrl ?: "",
  statusMessage ?: "",
  nameOverseas.toMap()
)
