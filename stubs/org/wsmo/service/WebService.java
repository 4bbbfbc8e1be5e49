// Stand-in for WSMO4J: a Web service, known by its identifier.
package org.wsmo.service;

import org.wsmo.common.Identifier;
import org.wsmo.common.TopEntity;

public class WebService extends TopEntity {

	public WebService(Identifier identifier) {
		super(identifier);
	}
}
