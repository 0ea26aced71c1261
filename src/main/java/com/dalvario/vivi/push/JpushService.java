/*
 * Subclass of the push library's JCommonService, adding no behavior of its own.
 */
package com.dalvario.vivi.push;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService { }
