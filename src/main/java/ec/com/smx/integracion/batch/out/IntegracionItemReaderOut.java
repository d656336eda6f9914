package ec.com.smx.integracion.batch.out;

import java.nio.charset.Charset;

import org.springframework.batch.item.file.LineCallbackHandler;
import org.springframework.batch.item.file.LineMapper;
import org.springframework.batch.item.file.separator.RecordSeparatorPolicy;
import org.springframework.batch.item.file.separator.SimpleRecordSeparatorPolicy;
import org.springframework.batch.item.support.AbstractItemCountingItemStreamItemReader;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.stereotype.Component;
import org.springframework.util.ClassUtils;

/**
 * Reads the string held in cadenaProcesar and maps it to a single item.
 * 
 */
@SuppressWarnings("unchecked")
@Component("reader")
public class IntegracionItemReaderOut<T> extends
		AbstractItemCountingItemStreamItemReader<T> implements
		InitializingBean {
	public Class<T> pojoClass;
	
	/**
	 * Text mapped into the single item. doRead reads it on every call, so it must be set before
	 * reading starts.
	 */
	public String cadenaProcesar;

	/**
	 * Items handed out so far. After the first item every doRead returns null, until doOpen resets
	 * it.
	 */
	private int contador = 0;

	public String getCadenaProcesar() {
		return cadenaProcesar;
	}

	public void setCadenaProcesar(String cadenaProcesar) {
		this.cadenaProcesar = cadenaProcesar;
	}

	/**
	 * Charset used for reading input, defaults to the platform charset.
	 */
	public static final String DEFAULT_CHARSET = Charset.defaultCharset()
			.name();

	/**
	 * By default every line counts as one complete record and is returned unchanged, so all of
	 * cadenaProcesar forms a single record.
	 */
	private RecordSeparatorPolicy recordSeparatorPolicy = new SimpleRecordSeparatorPolicy();

	private int lineCount = 0;

	private String[] comments = new String[] { "#" };

	private boolean noInput = false;

	private String encoding = DEFAULT_CHARSET;

	private LineMapper<T> lineMapper;

	private int linesToSkip = 0;

	private LineCallbackHandler skippedLinesCallback;

	private boolean strict = true;

	public IntegracionItemReaderOut() {
		// This name prefixes the reader's keys in the step's ExecutionContext.
		setName(ClassUtils.getShortName(IntegracionItemReaderOut.class));
	}

	@Override
	public void afterPropertiesSet() throws Exception {
	}

	/**
	 * Read the input string and return a record according to the line mapper.
	 * Only the first call after each open returns an item.
	 */
	@Override
	protected T doRead() throws Exception {
		
		if (noInput) {
			return null;
		}
		
		
		String line = cadenaProcesar;
		String record = line;

		// The default SimpleRecordSeparatorPolicy always reports the record as complete, so this
		// body never runs. A policy that reports otherwise gets cadenaProcesar appended to the
		// record again.
		while (line != null && !recordSeparatorPolicy.isEndOfRecord(record)) {
				record = recordSeparatorPolicy.preProcess(record)
						+ (line = cadenaProcesar);
		}

		String logicalLine = recordSeparatorPolicy.postProcess(record);
		
		// A null cadenaProcesar returns null without raising contador, so the item can still be
		// produced on a later call once a value is set.
		if (logicalLine == null || contador == 1) {
			return null;
		} else {
			contador++;
			T item; 
			try {
				// Always passes line number 1, as only one line is ever mapped.
				item = lineMapper.mapLine(logicalLine,1);

			} catch (Exception ex) {
				// The error is printed and then rethrown, so the step still sees the failure.
				System.out.println("error: " + ex);
				throw ex;
			}
			return item;
		}
	}

	@Override
	protected void doOpen() throws Exception {
		contador = 0;
	}

	@Override
	protected void doClose() throws Exception {
	}

	public void setComments(String[] comments) {
		// Copies the given array, so later edits to it do not affect this reader. Passing null
		// throws NullPointerException.
		this.comments = new String[comments.length];
		System.arraycopy(comments, 0, this.comments, 0, comments.length);
	}

	public RecordSeparatorPolicy getRecordSeparatorPolicy() {
		return recordSeparatorPolicy;
	}

	/**
	 * Sets the record separator policy to use for detecting the end of a line
	 * (i.e. a record).
	 * 
	 * @param recordSeparatorPolicy
	 *            the {@link RecordSeparatorPolicy} to set
	 */
	public void setRecordSeparatorPolicy(
			RecordSeparatorPolicy recordSeparatorPolicy) {
		this.recordSeparatorPolicy = recordSeparatorPolicy;
	}

	public int getLineCount() {
		return lineCount;
	}

	public void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public boolean isNoInput() {
		return noInput;
	}

	public void setNoInput(boolean noInput) {
		this.noInput = noInput;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public LineMapper<T> getLineMapper() {
		return lineMapper;
	}

	public void setLineMapper(LineMapper<T> lineMapper) {
		this.lineMapper = lineMapper;
	}

	public int getLinesToSkip() {
		return linesToSkip;
	}

	public void setLinesToSkip(int linesToSkip) {
		this.linesToSkip = linesToSkip;
	}

	public LineCallbackHandler getSkippedLinesCallback() {
		return skippedLinesCallback;
	}

	public void setSkippedLinesCallback(LineCallbackHandler skippedLinesCallback) {
		this.skippedLinesCallback = skippedLinesCallback;
	}

	public boolean isStrict() {
		return strict;
	}
	
	public void setStrict(boolean strict) {
		this.strict = strict;
	}

	public String[] getComments() {
		return comments;
	}

	public Class<T> getPojoClass() {
		return pojoClass;
	}

	public void setPojoClass(Class<T> pojoClass) {
		this.pojoClass = pojoClass;
	}
	
	

}
