package com.rennonix.player
