package com.pritera.yunweishang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.pritera.yunweishang.activity.MainActivity;
import com.pritera.yunweishang.activity.me.invitation.InvitationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Invitation code, real name, videos, prospects and the image viewer (issue 12). */
public class AgentToolsTest extends AppTest {

    @Test
    public void showsAndCopiesTheInvitationCode() throws Exception {
        MainActivity main = open(login(PHONE, PASSWORD));
        click(main, R.id.main_tab_me);
        click(main, R.id.meInvitationLayout);
        final InvitationActivity invitation = open(started(main));
        final TextView code = (TextView) invitation.findViewById(R.id.invitationText);
        waitFor(() -> "YWS001".equals(code.getText().toString()));
        click(invitation, R.id.invitationTip);
        assertEquals("已经复制到剪切板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("YWS001", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
