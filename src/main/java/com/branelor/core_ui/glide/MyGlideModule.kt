package com.branelor.core_ui.glide

import qg.a_2

/**
 * This class only extends a_2 and adds no behavior of its own.
 */
class MyGlideModule : a_2()
