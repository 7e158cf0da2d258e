/*
 * Gives JavaMail fixed credentials: they are wrapped once in the constructor, and that same object
 * is returned for each authentication request.
 */
package com.belrevex.lepao.common.config;

import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

public class EmailAuthenticator extends Authenticator{
	
	private PasswordAuthentication passwordAuthentication;
	    public EmailAuthenticator(String userName, String password){
	    	passwordAuthentication = new PasswordAuthentication(userName, password);
	    }
	    
		@Override
		public PasswordAuthentication getPasswordAuthentication() {
			return this.passwordAuthentication;
		}

}
