// Stand-in for WSMO4J: a Web service-goal mediator.
package org.wsmo.mediator;

import org.wsmo.common.Identifier;

public class WGMediator extends Mediator {

	public WGMediator(Identifier identifier) {
		super(identifier);
	}
}
