package com.example.sliding.activity;

/*
 * 类名:SlidingActivity_frm
 * 主界面（短信记账与账套选择打开的同一主界面）
 */
public class SlidingActivity_frm extends SlidingActivity {
}
