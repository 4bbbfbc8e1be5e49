// Stand-in for WSMO4J: creates identifiers and entities.
package org.wsmo.factory;

import org.omwg.ontology.Concept;
import org.omwg.ontology.Instance;
import org.wsmo.common.IRI;
import org.wsmo.common.Identifier;
import org.wsmo.common.Namespace;
import org.wsmo.mediator.GGMediator;
import org.wsmo.mediator.WGMediator;
import org.wsmo.service.Goal;
import org.wsmo.service.WebService;

public class WsmoFactory {

	public IRI createIRI(String iri) {
		return new IRI(iri);
	}

	public IRI createIRI(Namespace namespace, String localPart) {
		return new IRI(namespace.getIRI() + localPart);
	}

	/**
	 * The prefix is dropped in this stub; a WSMO4J namespace keeps it beside its IRI.
	 */
	public Namespace createNamespace(String prefix, IRI iri) {
		return new Namespace(iri);
	}

	public Concept createConcept(Identifier identifier) {
		return new Concept(identifier);
	}

	public Instance createInstance(Identifier identifier, Concept concept) {
		Instance instance = new Instance(identifier);
		instance.addConcept(concept);
		return instance;
	}

	public Goal createGoal(Identifier identifier) {
		return new Goal(identifier);
	}

	public WebService createWebService(Identifier identifier) {
		return new WebService(identifier);
	}

	public GGMediator createGGMediator(Identifier identifier) {
		return new GGMediator(identifier);
	}

	public WGMediator createWGMediator(Identifier identifier) {
		return new WGMediator(identifier);
	}
}
