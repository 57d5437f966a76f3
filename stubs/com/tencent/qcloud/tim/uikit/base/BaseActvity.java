// Stand-in for TUIKit (com.tencent.qcloud.tim.uikit, not published): base of the UIKit's screens.
package com.tencent.qcloud.tim.uikit.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActvity extends AppCompatActivity {
}
