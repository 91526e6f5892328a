package com.galvalio.smartersprolive.model

/** A colour theme offered at Switch Theme: its name and colour ("#RRGGBB"). */
class ThemeModel(val themeName: String, val themeColor: String)
