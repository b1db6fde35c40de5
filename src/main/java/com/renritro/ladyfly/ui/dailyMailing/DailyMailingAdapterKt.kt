package com.renritro.ladyfly.ui.dailyMailing
