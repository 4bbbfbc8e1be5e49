// Stand-in for WSMO4J: a goal-goal mediator.
package org.wsmo.mediator;

import org.wsmo.common.Identifier;

public class GGMediator extends Mediator {

	public GGMediator(Identifier identifier) {
		super(identifier);
	}
}
