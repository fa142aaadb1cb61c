/*
 * Contract for reading one base configuration value by its number.
 */
package kd.hdtc.hrdi.business.domain.config;

public interface IHRDIBaseConfigDomainService {

    String queryBaseConfigValueByNumber(String number);
}
