package com.rallavia.stubs;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

import javax.mail.internet.MimeMessage;

/**
 * The mail server for the platform's reports: GreenMail's SMTP server on 127.0.0.1 (the platform's
 * email.host and email.port), printing each mail it receives.
 * Start: {@code java -cp ... com.rallavia.stubs.MailServerStub [port]} (port 2525 by default).
 */
public class MailServerStub {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 2525;
		GreenMail greenMail = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		greenMail.start();
		System.out.println("MailServerStub (GreenMail SMTP) on 127.0.0.1:" + port);
		for (int shown = 0;; Thread.sleep(500)) {
			MimeMessage[] messages = greenMail.getReceivedMessages();
			for (; shown < messages.length; shown++) {
				System.out.println("MailServerStub received from " + messages[shown].getFrom()[0] + " to "
						+ GreenMailUtil.getAddressList(messages[shown].getAllRecipients()) + ": "
						+ messages[shown].getSubject() + "\n" + messages[shown].getContent());
			}
		}
	}
}
