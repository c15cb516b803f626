/*
 * Registers an application-level Glide module with no custom configuration.
 */
package com.branelor.core_ui.glide

import com.bumptech.glide.module.AppGlideModule

class MyGlideModule : AppGlideModule()
