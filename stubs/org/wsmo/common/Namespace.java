// Stand-in for WSMO4J: a namespace, the IRI that local names are appended to.
package org.wsmo.common;

public class Namespace {

	private IRI iri;

	public Namespace(IRI iri) {
		this.iri = iri;
	}

	public IRI getIRI() {
		return iri;
	}
}
