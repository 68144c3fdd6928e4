/*
 * Lists the avatar packs bundled in app assets. Each base name in a string-array resource becomes
 * a Pack whose icons are asset URLs, and packs with no files are dropped.
 */
package com.belvofen.webtv.client.repository

import android.content.Context

import com.belvofen.webtv.client.R
import com.belvofen.webtv.client.repository.util.AndroidSingleton

class AvatarsRepository(private val context: Context) {
    val packs: List<Pack> = context.resources
        .getStringArray(R.array.avatar_packs)
        .map { baseName ->
            val name = runCatching {
                // Looks up "<base>_avatars" as a string resource; a missing one gives id 0,
                // getString throws, and the base name is used instead.
                context.getString(context.resources.getIdentifier("${baseName}_avatars", "string", context.packageName))
            }.getOrDefault(baseName)
            val prefix = "avatars/$baseName"
            Pack(
                context = context,
                name = name,
                path = prefix
            )
        }
        .filter { pack ->
            pack.icons.isNotEmpty()
        }

    class Pack(
        context: Context,
        val name: String,
        path: String
    ) {
        val icons: List<String> = context.assets.list(path)
            ?.map { BASE_URL + path.plus('/') + it }
            ?.toList()
            ?: emptyList()
    }

    companion object : AndroidSingleton<AvatarsRepository>() {
        private const val BASE_URL = "file:///android_asset/"

        override fun onCreateInstance(context: Context): AvatarsRepository = AvatarsRepository(context)
    }
}
