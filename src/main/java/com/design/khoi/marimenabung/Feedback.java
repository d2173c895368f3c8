package com.design.khoi.marimenabung;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Feedback screen, opened from the menu's about card.
 */
public class Feedback extends AppCompatActivity {
}
