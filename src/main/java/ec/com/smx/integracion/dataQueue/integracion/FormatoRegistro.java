package ec.com.smx.integracion.dataQueue.integracion;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CharacterFieldDescription;
import com.ibm.as400.access.RecordFormat;

import java.io.Serializable;

/**
 * Base holding the record formats used to parse data queue entries. Both formats are null unless
 * the AS400 constructor built them or a setter supplied them.
 */
public class FormatoRegistro implements Serializable {

	protected RecordFormat rfInput;
	protected RecordFormat rfOutInput;

	public FormatoRegistro() {
	}

	// constructor necesario para generar el formato del registro
	public FormatoRegistro(AS400 as400) {
		// Both formats share one 1000-character text field named "string". ListenerPOS reads
		// entries through that field name.
		rfInput = new RecordFormat();
		rfOutInput = new RecordFormat();
		// se crea un objeto de tipo description
		CharacterFieldDescription descripcionCampo = new CharacterFieldDescription(
				new AS400Text(1000, as400), "string");
		// se agrega la descripción a los formatos de registro
		rfInput.addFieldDescription(descripcionCampo);
		rfOutInput.addFieldDescription(descripcionCampo);
	}

	public RecordFormat getRfInput() {
		return rfInput;
	}

	public void setRfInput(RecordFormat rfInput) {
		this.rfInput = rfInput;
	}

	public RecordFormat getRfOutInput() {
		return rfOutInput;
	}

	public void setRfOutInput(RecordFormat rfOutInput) {
		this.rfOutInput = rfOutInput;
	}

}
