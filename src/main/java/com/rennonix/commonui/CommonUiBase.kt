package com.rennonix.commonui

/* Empty base class */
abstract class CommonUiBase
